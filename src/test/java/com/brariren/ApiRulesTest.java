package com.brariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.Remote.APIService;
import com.brariren.Remote.APIUtils;

import org.junit.Test;

/** The stand-in's rules that every screen rests on, through the app's own API client. */
public class ApiRulesTest extends Harness {
    @Test
    public void unknownIdsAreRefusedAndWritesAreSeenByLaterReads() throws Exception {
        APIService api = APIUtils.getAPIService();
        assertEquals(0L, (long) api.Getfav("nobody").execute().body().getStatus());
        assertNotNull(api.Getfav("nobody").execute().body().getMsg());
        assertEquals(0, (int) api.PutDeleteplaylist(99999).execute().body().getStatus());
        assertEquals(0L, (long) api.Removefromplaylist("99999", "1").execute().body().getStatus());

        String device = "rules-device";
        assertEquals(1, (int) api.postValiduser(device, "token").execute().body().getStatus());
        assertEquals(1L, (long) api.Createplaylist(device, "Road").execute().body().getStatus());
        Get_Playlist_Response lists = api.Getplaylist(device).execute().body();
        assertEquals("Road", lists.getData().get(0).getPlaylistName());
        int id = lists.getData().get(0).getPlaylistId();
        String song = String.valueOf(server.state().songs.get(0).song_id);
        assertEquals(1L, (long) api.Addsongstoplaylist(device, String.valueOf(id), song).execute().body().getStatus());
        assertEquals(1, api.Getplaylist(device).execute().body().getData().get(0).getTracksCount());
        assertEquals(1, (int) api.PutDeleteplaylist(id).execute().body().getStatus());
        assertTrue(api.Getplaylist(device).execute().body().getData() == null
                || api.Getplaylist(device).execute().body().getData().isEmpty());
    }
}
