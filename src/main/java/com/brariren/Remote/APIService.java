/*
 * Declares the Retrofit endpoints of the music back end. Each method maps to a path resolved
 * against the base URL that APIUtils supplies, and returns an unexecuted Call that the caller runs
 * with execute() or enqueue(). Most endpoints are form-encoded POSTs whose @Field names become the
 * body keys, keyed mainly by u_id. getCoverflow, get_Radio_Link, getnotification and
 * getViewpager_response are plain GETs with no parameters. Each reply is decoded into the
 * ModelClass type named in its Call.
 */
package com.brariren.Remote;

import com.brariren.ModelClass.Add_Comment;
import com.brariren.ModelClass.Add_Song_to_playlist;
import com.brariren.ModelClass.Comment_List;
import com.brariren.ModelClass.Create_Playlist;
import com.brariren.ModelClass.Delete_Playlist;
import com.brariren.ModelClass.GetRadio;
import com.brariren.ModelClass.Get_All_Songs_Response;
import com.brariren.ModelClass.Get_Category_Songs;
import com.brariren.ModelClass.Get_Coverflow_Response;
import com.brariren.ModelClass.Get_Fav;
import com.brariren.ModelClass.Get_Playlist_Response;
import com.brariren.ModelClass.Get_Viewpager_Response;
import com.brariren.ModelClass.Likes_Status;
import com.brariren.ModelClass.MessageBoard;
import com.brariren.ModelClass.Notification;
import com.brariren.ModelClass.Post_Favourite;
import com.brariren.ModelClass.Post_Remove_Fav;
import com.brariren.ModelClass.Post_Remove_from_Playlist;
import com.brariren.ModelClass.Valid_User;
import com.brariren.ModelClass.Video;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

    @FormUrlEncoded
    @POST("getplaylist")
    Call<Get_Playlist_Response> Getplaylist(@Field("u_id") String u_id);


    @FormUrlEncoded
    @POST("allsong")
    Call<Get_All_Songs_Response> getAllsongs(@Field("u_id") String u_id);

    /**
     * genre_id is an int and is form-encoded as its decimal text, so 7 is sent as genre_id=7.
     */
    @FormUrlEncoded
    @POST("mixessong")
    Call<Get_Category_Songs> getCategorySongs(@Field("u_id") String u_id, @Field("genre_id") int genre_id);


    @FormUrlEncoded
    @POST("newplaylist")
    Call<Create_Playlist> Createplaylist(@Field("u_id") String u_id, @Field("playlist_name") String playlist_name);

    @FormUrlEncoded
    @POST("likesong")
    Call<Likes_Status> Getlikestatus(@Field("u_id") String u_id, @Field("song_id") String song_id);


    @FormUrlEncoded
    @POST("favorits")
    Call<Post_Favourite> PutFavotitesong(@Field("u_id") String u_id, @Field("song_id") String song_id);


    @FormUrlEncoded
    @POST("commentlist")
    Call<Comment_List> GetCommentlist(@Field("song_id") String song_id);

    @FormUrlEncoded
    @POST("addcomment")
    Call<Add_Comment> Putcomment(@Field("u_id") String u_id, @Field("song_id") String song_id, @Field("comment_name") String comment_name);

    @FormUrlEncoded
    @POST("addsong")
    Call<Add_Song_to_playlist> Addsongstoplaylist(@Field("u_id") String u_id, @Field("playlist_id") String playlist_id, @Field("song_id") String songs_id);

    /**
     * playlist_id is an int here but a String in Addsongstoplaylist and Removefromplaylist; both
     * look the same on the wire, so 5 and "5" each become playlist_id=5.
     */
    @FormUrlEncoded
    @POST("removeplaylist")
    Call<Delete_Playlist> PutDeleteplaylist(@Field("playlist_id") int playlist_id);

    @FormUrlEncoded
    @POST("removefavorits")
    Call<Post_Remove_Fav> Put_removefav(@Field("fav_id") String fav_id);

    @FormUrlEncoded
    @POST("getallfavorite")
    Call<Get_Fav> Getfav(@Field("u_id") String u_id);

    @GET("allmixes")
    Call<Get_Coverflow_Response> getCoverflow();

    @GET("radio")
    Call<GetRadio> get_Radio_Link();


    @FormUrlEncoded
    @POST("removesongfromplaylist")
    Call<Post_Remove_from_Playlist> Removefromplaylist(@Field("playlist_id") String playlist_id, @Field("sip_id") String sip_id);


    @GET("notification")
    Call<Notification> getnotification();


    /**
     * Posts the u_id and fcm_id pair together in one form body.
     */
    @FormUrlEncoded
    @POST("appusers")
    Call<Valid_User> postValiduser(@Field("u_id") String u_id, @Field("fcm_id") String fcm_id);


    /**
     * This endpoint keys on user_id, not the u_id used by the other endpoints.
     */
    @FormUrlEncoded
    @POST("embeddedvideo")
    Call<Video> GetVideoApi(@Field("user_id") String user_id);

    /**
     * Mixes a query parameter with a form field: page goes into the URL, so page=2 gives
     * messageboard?page=2, while embedded_video_id travels in the form body.
     */
    @FormUrlEncoded
    @POST("messageboard")
    Call<MessageBoard> GetMessageFromApi(@Query("page") int pageindex, @Field("embedded_video_id") String embedded_video_id);


    @GET("sliderlist")
    Call<Get_Viewpager_Response> getViewpager_response();


}
