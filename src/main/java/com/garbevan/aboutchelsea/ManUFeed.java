/*
 * Models one feed post: its message, image and link URLs, creation date, stored like and comment
 * counts, the comments on it and the ids of users who liked it. The set_fbList methods replace a
 * whole list with a copy of the one passed in. add_newComment and add_newLiked then grow the held
 * lists one item at a time. The comment count exists twice: get_fdNumberComments returns the
 * number stored by its setter, while get_fd_numberComments counts the comments actually held.
 */
package com.garbevan.aboutchelsea;

import java.util.ArrayList;

public class ManUFeed implements java.io.Serializable {
    private String fd_id;
    private String fd_message;
    /**
     * Image and link URLs default to the empty string rather than null, so a post that never gets
     * them still returns a string.
     */
    private String fd_urlImage = "";
    private String fd_createDate;
    private String fd_urlLink = "";
    private int fb_numberLikes;
    private int fd_numberComments;
    /**
     * Both lists start null, so set_fbListComment must run before add_newComment, and
     * set_fbListIdLiked before add_newLiked.
     */
    private ArrayList<ManUComments> m_listComment;
    private ArrayList<String> m_listIdLiked;// Ids of users who liked this post.


    public void ManUFeed() {

    }

    public void ManUFeed(String id, String message, String url_image, String create_date, String url_link) {
        this.fd_id = id;
        this.fd_message = message;
        this.fd_urlImage = url_image;
        this.fd_createDate = create_date;
        this.fd_urlLink = url_link;
    }
    public void set_fdID (String id) {
        this.fd_id = id;
    }
    public void set_fdMessage (String message) {
        this.fd_message = message;
    }
    public void set_fdUrlImage (String url) {
        this.fd_urlImage = url;
    }
    public void set_fdCreateDate (String create_date){
        this.fd_createDate = create_date;
    }
    public void set_fdUrlLink (String url) {
        this.fd_urlLink = url;
    }
    public void set_fbListComment (ArrayList<ManUComments> listComment){
        // Copies the entries into a new list, so later changes to the caller's list don't reach
        // this post; the comment objects themselves are shared, not copied.
        this.m_listComment = new ArrayList<ManUComments>(listComment);
        System.out.println("AAAAAAAAAAAAAAAAAA fb_listComment "+this.m_listComment.size());
    }
    public  void add_newLiked(String idUserLiked){
        this.m_listIdLiked.add(idUserLiked);
    }
    public void add_newComment(ManUComments userComment){
        this.m_listComment.add(userComment);
    }

    public void set_fbListIdLiked(ArrayList<String> listIdUserLiked){
        this.m_listIdLiked = new ArrayList<String>(listIdUserLiked);
        System.out.println("AAAAAAAAAAAAAAAAAA m_listIdLiked "+this.m_listIdLiked.size());
    }

    public void set_fdNumberLikes (int n_like){
        this.fb_numberLikes = n_like;
    }
    public void set_fdNumberComments (int n_comment){
        this.fd_numberComments = n_comment;
    }
    public String get_fdID () {
        return this.fd_id;
    }
    public String get_fdMessage () {
        return this.fd_message;
    }
    public String get_fdUrlImage () {
        return this.fd_urlImage;
    }
    public String get_fdCreateDate (){
            return this.fd_createDate;
    }
    public String get_fdUrlLink () {
        return this.fd_urlLink;
    }
    /**
     * Returns the held list itself, so a caller that changes it changes this post's comments.
     */
    public ArrayList<ManUComments> get_arrayListComment(){
        return this.m_listComment;
    }
    public ArrayList<String> get_arrayListIdLiked (){
        return this.m_listIdLiked;
    }
    public int get_fdNumberLikes(){
        return this.fb_numberLikes;
    }
    public int get_fdNumberComments(){
        return this.fd_numberComments;
    }

    /**
     * Counts the held comments and returns 0 when no list was ever set. For example,
     * set_fbListComment with three comments followed by one add_newComment gives 4, whatever
     * set_fdNumberComments stored.
     */
    public int get_fd_numberComments(){
        int n_comment=0;
        if (m_listComment !=null) {
            System.out.println("RRRRRRRRR listComment " + m_listComment.size());
            n_comment = m_listComment.size();
        }
        return  n_comment;
    }
}
