// Stands in for the app's REST API server (/demoartist/api/): in-memory state seeded from data.json.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class ApiServer {

    public static class Song {
        public int song_id;
        public String song_name, song_artist, song_image, song_url, song_duration;
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String user_name, comment_name;
    }

    public static class Category {
        public int category_id;
        public String category_name, category_image;
        public List<Integer> songs = new ArrayList<>();
    }

    public static class Slide {
        public int slider_id, song_id;
        public String slider_image;
    }

    public static class Sponsor {
        public int sponsor_slider_id;
        public String sponsor_slider_name, sponsor_slider_image, sponsor_slider_link;
    }

    public static class Radio {
        public String name, image, link;
    }

    public static class Note {
        public int notifications_id;
        public String message, date;
    }

    public static class Video {
        public int embedded_video_id;
        public String embedded_video_name, embedded_video_link;
        public Map<Integer, Integer> votes = new HashMap<>();
    }

    public static class Message {
        public String user_name, user_image, user_comment, time;
        public List<Reply> admin_comment = new ArrayList<>();
    }

    public static class Reply {
        public String admin_comment, time;
    }

    public static class User {
        public int user_id;
        public String u_id, fcm_id;
    }

    public static class Playlist {
        public int playlist_id, user_id;
        public String playlist_name;
        public List<Entry> songs = new ArrayList<>();
    }

    public static class Entry {
        public int sip_id, song_id;
    }

    public static class Favourite {
        public int favorite_id, user_id, song_id;
    }

    public static class State {
        public List<Song> songs = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Slide> slider = new ArrayList<>();
        public List<Sponsor> sponsor_slides = new ArrayList<>();
        public Radio radio;
        public List<Note> notifications = new ArrayList<>();
        public Video video;
        public List<Message> messages = new ArrayList<>();
        public String instagram_link;
        public int page_size = 3;
        public Map<String, User> users = new LinkedHashMap<>();
        public Map<Integer, Playlist> playlists = new LinkedHashMap<>();
        public Map<Integer, Favourite> favourites = new LinkedHashMap<>();
        int seq = 1;
    }

    private static final Gson GSON = new Gson();
    private static final Set<String> MESSAGE_KEY = Set.of("radio", "notification", "embeddedvideo", "messageboard",
            "messageboard/addcomment", "video/like", "sponsorslider");
    private static final Set<String> BY_USER = Set.of("allsong", "mixessong", "newplaylist", "getplaylist", "addsong",
            "favorits", "getallfavorite", "likesong", "addcomment");
    private final HttpServer server;
    private final String host;
    private final State state;
    private final byte[] png;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + server.getAddress().getPort();
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("apistub.data", "stubs/apistub/data.json"))), StandardCharsets.UTF_8);
        state = GSON.fromJson(json.replace("{base}", host), State.class);
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) img.setRGB(i % 8, i / 8, 0x3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        server.createContext("/demoartist/api/", this::api);
        server.createContext("/media/", this::media);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in at " + s.baseUrl());
        Thread.currentThread().join();
    }

    public String baseUrl() {
        return host + "/demoartist/api/";
    }

    /** The live state; synchronize on it while reading. */
    public State state() {
        return state;
    }

    private void media(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getPath();
        boolean image = p.endsWith(".png") || p.endsWith(".jpg");
        byte[] body = image ? png : p.endsWith(".mp4") ? new byte[64] : null;
        ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "video/mp4");
        ex.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) ex.getResponseBody().write(body);
        ex.close();
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") && !body.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        } else {
            form(body, p);
        }
        String call = ex.getRequestURI().getPath().substring("/demoartist/api/".length());
        Map<String, Object> r;
        synchronized (state) {
            r = answer(call, p);
        }
        byte[] out = GSON.toJson(r != null ? r : res(0, "message", "Unknown call")).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String call, Map<String, String> p) {
        String key = MESSAGE_KEY.contains(call) ? "message" : "msg";
        User u = state.users.get(p.get("u_id"));
        Song s = song(num(p.get("song_id")));
        if (BY_USER.contains(call)) return u == null ? res(0, key, "User not found") : byUser(call, key, p, u, s);
        switch (call) {
            case "appusers": {
                String uid = p.get("u_id");
                if (uid == null || uid.isEmpty()) return res(0, key, "u_id is required");
                boolean known = u != null;
                if (!known) {
                    u = new User();
                    u.user_id = state.seq++;
                    u.u_id = uid;
                    state.users.put(uid, u);
                }
                u.fcm_id = p.get("fcm_id");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("user_id", String.valueOf(u.user_id));
                d.put("u_id", u.u_id);
                return with(res(1, key, known ? "User already registered" : "User registered"), "data", d);
            }
            case "sliderlist": {
                List<Object> d = new ArrayList<>();
                for (Slide sl : state.slider) {
                    Song x = song(sl.song_id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("slider_id", sl.slider_id);
                    m.put("slider_image", sl.slider_image);
                    m.put("song_name", x.song_name);
                    m.put("song_url", x.song_url);
                    m.put("song_duration", x.song_duration);
                    m.put("artist_name", x.song_artist);
                    d.add(m);
                }
                return with(res(1, key, "Slider list"), "data", d);
            }
            case "radio": {
                if (state.radio == null) return res(0, key, "No radio station");
                Map<String, Object> r = res(1, key, "Radio station");
                r.put("name", state.radio.name);
                r.put("image", state.radio.image);
                r.put("link", state.radio.link);
                return r;
            }
            case "allmixes": {
                List<Object> d = new ArrayList<>();
                for (Category c : state.categories) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("category_id", c.category_id);
                    m.put("category_name", c.category_name);
                    m.put("category_image", c.category_image);
                    d.add(m);
                }
                return insta(with(res(1, key, "Mixes list"), "data", d));
            }
            case "notification": {
                return with(res(1, key, "Notification list"), "data", state.notifications);
            }
            case "sponsorslider": {
                return with(res(1, key, "Sponsor slider"), "data", state.sponsor_slides);
            }
            case "commentlist": {
                if (s == null) return res(0, key, "Song not found");
                return with(res(1, key, "Comment list"), "data", s.comments);
            }
            case "removeplaylist": {
                if (state.playlists.remove(num(p.get("playlist_id"))) == null) return res(0, key, "Playlist not found");
                return res(1, key, "Playlist deleted");
            }
            case "removesongfromplaylist": {
                Playlist pl = state.playlists.get(num(p.get("playlist_id")));
                if (pl == null) return res(0, key, "Playlist not found");
                int sip = num(p.get("sip_id"));
                if (!pl.songs.removeIf(e -> e.sip_id == sip)) return res(0, key, "Song not found in playlist");
                return res(1, key, "Song removed from playlist");
            }
            case "removefavorits": {
                if (state.favourites.remove(num(p.get("fav_id"))) == null) return res(0, key, "Favourite not found");
                return res(1, key, "Song removed from favourites");
            }
            case "embeddedvideo":
            case "messageboard":
            case "messageboard/addcomment":
            case "video/like":
                return video(call, key, p);
            default:
                return null;
        }
    }

    private Map<String, Object> byUser(String call, String key, Map<String, String> p, User u, Song s) {
        switch (call) {
            case "allsong": {
                List<Object> d = new ArrayList<>();
                for (Song x : state.songs) d.add(row(x, u));
                return with(res(1, key, "All songs"), "data", d);
            }
            case "mixessong": {
                Category c = null;
                for (Category x : state.categories) if (x.category_id == num(p.get("genre_id"))) c = x;
                if (c == null) return res(0, key, "Category not found");
                List<Object> d = new ArrayList<>();
                for (int id : c.songs) d.add(row(song(id), u));
                return with(res(1, key, "Category songs"), "data", d);
            }
            case "newplaylist": {
                String name = p.get("playlist_name");
                if (name == null || name.trim().isEmpty()) return res(0, key, "playlist_name is required");
                Playlist pl = new Playlist();
                pl.playlist_id = state.seq++;
                pl.user_id = u.user_id;
                pl.playlist_name = name;
                state.playlists.put(pl.playlist_id, pl);
                return res(1, key, "Playlist created");
            }
            case "getplaylist": {
                List<Object> d = new ArrayList<>();
                for (Playlist pl : state.playlists.values()) {
                    if (pl.user_id != u.user_id) continue;
                    List<Object> songs = new ArrayList<>();
                    for (Entry e : pl.songs) songs.add(with(row(song(e.song_id), u), "sip_id", e.sip_id));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("playlist_id", pl.playlist_id);
                    m.put("playlist_name", pl.playlist_name);
                    m.put("tracks_count", songs.size());
                    m.put("data", songs);
                    d.add(m);
                }
                if (d.isEmpty()) return res(0, key, "No playlist found");
                return insta(with(res(1, key, "Playlists"), "data", d));
            }
            case "addsong": {
                Playlist pl = state.playlists.get(num(p.get("playlist_id")));
                if (pl == null || pl.user_id != u.user_id) return res(0, key, "Playlist not found");
                if (s == null) return res(0, key, "Song not found");
                for (Entry e : pl.songs) if (e.song_id == s.song_id) return res(0, key, "Song already in playlist");
                Entry e = new Entry();
                e.sip_id = state.seq++;
                e.song_id = s.song_id;
                pl.songs.add(e);
                return res(1, key, "Song added to playlist");
            }
            case "favorits": {
                if (s == null) return res(0, key, "Song not found");
                for (Favourite f : state.favourites.values())
                    if (f.user_id == u.user_id && f.song_id == s.song_id) return res(0, key, "Song already in favourites");
                Favourite f = new Favourite();
                f.favorite_id = state.seq++;
                f.user_id = u.user_id;
                f.song_id = s.song_id;
                state.favourites.put(f.favorite_id, f);
                return res(1, key, "Song added to favourites");
            }
            case "getallfavorite": {
                List<Object> d = new ArrayList<>();
                for (Favourite f : state.favourites.values()) {
                    if (f.user_id != u.user_id) continue;
                    Map<String, Object> m = row(song(f.song_id), u);
                    m.put("like_count", m.remove("total_likes"));
                    m.put("favorite_id", f.favorite_id);
                    m.put("user_id", f.user_id);
                    d.add(m);
                }
                if (d.isEmpty()) return res(0, key, "No favourite found");
                return insta(with(res(1, key, "Favourites"), "data", d));
            }
            case "likesong": {
                if (s == null) return res(0, key, "Song not found");
                boolean liked = s.likes.add(u.user_id) || !s.likes.remove(u.user_id);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("like_status", liked ? 1 : 0);
                d.put("total_likes", s.likes.size());
                return with(res(1, key, liked ? "Song liked" : "Song unliked"), "data", d);
            }
            default: { // addcomment
                if (s == null) return res(0, key, "Song not found");
                String text = p.get("comment_name");
                if (text == null || text.trim().isEmpty()) return res(0, key, "comment_name is required");
                Comment c = new Comment();
                c.user_name = "User " + u.user_id;
                c.comment_name = text;
                s.comments.add(c);
                return res(1, key, "Comment added");
            }
        }
    }

    private Map<String, Object> video(String call, String key, Map<String, String> p) {
        Video v = state.video;
        String vid = call.equals("embeddedvideo") ? String.valueOf(v.embedded_video_id) : p.get("embedded_video_id");
        if (!String.valueOf(v.embedded_video_id).equals(vid)) return res(0, key, "Video not found");
        if (call.equals("messageboard")) {
            int size = state.page_size, n = state.messages.size(), last = Math.max(1, (n + size - 1) / size);
            int page = Math.max(1, num(p.get("page")));
            List<Message> d = state.messages.subList(Math.min((page - 1) * size, n), Math.min(page * size, n));
            return with(with(res(1, key, "Message board"), "data", d), "last_page", last);
        }
        User u = null;
        for (User x : state.users.values()) if (String.valueOf(x.user_id).equals(p.get("user_id"))) u = x;
        if (u == null) return res(0, key, "User not found");
        Integer vote = v.votes.get(u.user_id);
        if (call.equals("embeddedvideo")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("embedded_video_id", String.valueOf(v.embedded_video_id));
            m.put("embedded_video_name", v.embedded_video_name);
            m.put("embedded_video_link", v.embedded_video_link);
            m.put("like_status", vote == null ? "" : String.valueOf(vote));
            m.put("like_count", count(v, 1));
            m.put("unlike_count", count(v, 0));
            List<Object> d = new ArrayList<>();
            d.add(m);
            return with(res(1, key, "Embedded video"), "data", d);
        }
        if (call.equals("messageboard/addcomment")) {
            String text = p.get("user_comment");
            if (text == null || text.trim().isEmpty()) return res(0, key, "user_comment is required");
            Message m = new Message();
            m.user_name = "User " + u.user_id;
            m.user_image = host + "/media/user.png";
            m.user_comment = text;
            m.time = new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date());
            state.messages.add(0, m);
            Map<String, Object> r = res(1, key, "Comment added");
            r.put("user_id", String.valueOf(u.user_id));
            r.put("embedded_video_id", vid);
            r.put("user_comment", text);
            return r;
        }
        String want = p.get("video_like_status");
        if (!"1".equals(want) && !"0".equals(want)) return res(0, key, "video_like_status is required");
        int w = Integer.parseInt(want);
        if (vote != null && vote == w) v.votes.remove(u.user_id);
        else v.votes.put(u.user_id, w);
        vote = v.votes.get(u.user_id);
        Map<String, Object> r = res(1, key, w == 1 ? "Video like updated" : "Video dislike updated");
        r.put("user_id", String.valueOf(u.user_id));
        r.put("embedded_video_id", v.embedded_video_id);
        r.put("like_status", vote != null && vote == 1 ? 1 : 0);
        r.put("unlike_status", vote != null && vote == 0 ? 1 : 0);
        r.put("like_count", count(v, 1));
        r.put("unlike_count", count(v, 0));
        return r;
    }

    private static int count(Video v, int vote) {
        int c = 0;
        for (int x : v.votes.values()) if (x == vote) c++;
        return c;
    }

    private Map<String, Object> row(Song x, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("song_id", x.song_id);
        m.put("song_name", x.song_name);
        m.put("song_artist", x.song_artist);
        m.put("song_image", x.song_image);
        m.put("song_url", x.song_url);
        m.put("song_duration", x.song_duration);
        m.put("total_likes", x.likes.size());
        m.put("like_status", x.likes.contains(u.user_id) ? 1 : 0);
        return m;
    }

    private Song song(int id) {
        for (Song x : state.songs) if (x.song_id == id) return x;
        return null;
    }

    private Map<String, Object> insta(Map<String, Object> r) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("social_link", state.instagram_link);
        List<Object> l = new ArrayList<>();
        l.add(link);
        return with(r, "instagram_link", l);
    }

    private static Map<String, Object> res(int status, String key, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put(key, msg);
        return r;
    }

    private static Map<String, Object> with(Map<String, Object> r, String k, Object v) {
        r.put(k, v);
        return r;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
