package com.garbevan.aboutmanunited;

import java.util.ArrayList;

/**
 * One feed post with its comments and liker ids. The image and link default to "" rather than
 * null.
 */
public class ManUFeed implements java.io.Serializable {
    private String fd_createDate; //Date create post
    private String fd_id; //id of post
    private String fd_message; // message post
    private String fd_urlImage = ""; // url image of post
    private String fd_urlLink = ""; // url link
    /**
     * Null until set_fbListComment runs. add_newComment needs that call first.
     */
    private ArrayList<ManUComments> m_listComment; // comment post
    /**
     * Null until set_fbListIdLiked runs. add_newLiked needs that call first.
     */
    private ArrayList<String> m_listIdLiked; // list id that liked post

    private int fb_numberLikes; // total number Like post
    private int fd_numberComments; // total number Comment post

    public void ManUFeed(){

    }

    /**
     * It has a void return type, so it is a regular method, not a constructor. It must be called
     * on an existing object.
     */
    public void ManUFeed(String id, String message,
                         String urlImage, String createDate, String urlLink) {
        fd_id = id;
        fd_message = message;
        fd_urlImage = urlImage;
        fd_createDate = createDate;
        fd_urlLink = urlLink;
    }

    public void set_fdID(String id) {
        fd_id = id;
    }

    public void set_fdMessage(String message) {
        fd_message = message;
    }

    public void set_fdUrlImage(String urlImage) {
        fd_urlImage = urlImage;
    }

    public void set_fdCreateDate(String createDate) {
        fd_createDate = createDate;
    }

    public void set_fdUrlLink(String urlLink) {
        fd_urlLink = urlLink;
    }

    public void set_fbListComment(ArrayList<ManUComments> listComment) {
        // A copy is stored, so later changes to the caller's list do not reach this post.
        m_listComment = new ArrayList<ManUComments>(listComment);
        System.out.println("AAAAAAAAAAAAAAAAAA fb_listComment " + m_listComment.size());
    }

    public void add_newLiked(String idUserLiked) {
        m_listIdLiked.add(idUserLiked);
    }

    public void add_newComment(ManUComments newComment) {
        m_listComment.add(newComment);
    }

    public void set_fbListIdLiked(ArrayList<String> listIdLiked) {
        m_listIdLiked = new ArrayList<String>(listIdLiked);
        System.out.println("AAAAAAAAAAAAAAAAAA m_listIdLiked " + m_listIdLiked.size());
    }

    public void set_fdNumberLikes(int number) {
        fb_numberLikes = number;
    }

    public void set_fdNumberComments(int number) {
        fd_numberComments = number;
    }

    public String get_fdID() {
        return fd_id;
    }

    public String get_fdMessage() {
        return fd_message;
    }

    public String get_fdUrlImage() {
        return fd_urlImage;
    }

    public String get_fdCreateDate() {
        return fd_createDate;
    }

    public String get_fdUrlLink() {
        return fd_urlLink;
    }

    public ArrayList<ManUComments> get_arrayListComment() {
        return m_listComment;
    }

    public ArrayList<String> get_arrayListIdLiked() {
        return m_listIdLiked;
    }

    public int get_fdNumberLikes() {
        return fb_numberLikes;
    }

    /**
     * Returns the stored total set by set_fdNumberComments. It may differ from the number of
     * comments held.
     */
    public int get_fdNumberComments() {
        return fd_numberComments;
    }

    /**
     * Counts the comments actually held. Returns 0 when no list was set.
     */
    public int get_fd_numberComments() {
        int temp = 0;
        if (m_listComment != null) {
            System.out.println("RRRRRRRRR listComment " + m_listComment.size());
            temp = m_listComment.size();
        }

        return temp;
    }
}
