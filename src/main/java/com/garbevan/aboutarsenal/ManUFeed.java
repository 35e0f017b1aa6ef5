/*
 * Holds one feed post: its id, message, image link, creation date and link, stored counts of likes
 * and comments, and two lists, one of ManUComments and one of ids of users who liked it. Both
 * lists stay null until set_fbListComment and set_fbListIdLiked are called. Those setters must
 * therefore run before add_newComment, add_newLiked or any caller that walks the lists.
 */
package com.garbevan.aboutarsenal;

import java.util.ArrayList;

public class ManUFeed implements java.io.Serializable {
    private String fd_id;
    private String fd_message;
    /**
     * Image and link start as empty strings rather than null; the five-argument method overwrites
     * them with whatever it receives, null included.
     */
    private String fd_urlImage = "";
    private String fd_createDate;
    private String fd_urlLink = "";
    /**
     * Stored like count, changed only through set_fdNumberLikes and not kept in step with the
     * liked-id list.
     */
    private int fb_numberLikes;
    private int fd_numberComments;
    private ArrayList<ManUComments> m_listComment;
    private ArrayList<String> m_listIdLiked;

    public void ManUFeed() {
    }


    public void ManUFeed(String fd_id, String message, String urlImage, String createDate, String urlLink) {
        this.fd_id = fd_id;
        this.fd_message = message;
        this.fd_urlImage = urlImage;
        this.fd_createDate = createDate;
        this.fd_urlLink = urlLink;
    }

    public void set_fdID(String id) {
        this.fd_id = id;
    }

    public void set_fdMessage(String message) {
        this.fd_message = message;
    }

    public void set_fdUrlImage(String urlImage) {
        this.fd_urlImage = urlImage;
    }

    public void set_fdCreateDate(String createDate) {
        this.fd_createDate = createDate;
    }

    public void set_fdUrlLink(String urlLink) {
        this.fd_urlLink = urlLink;
    }

    public void set_fbListComment(ArrayList<ManUComments> listComment) {
        // Copies the given list, so later changes to the caller's list do not reach this feed; a
        // null argument throws NullPointerException.
        this.m_listComment = new ArrayList<ManUComments>(listComment);
        System.out.println("AAAAAAAAAAAAAAAAAA fb_listComment "+ this.m_listComment.size());
    }

    public void add_newLiked(String idUserLiked) {
        this.m_listIdLiked.add(idUserLiked);
    }

    public void add_newComment(ManUComments newComment) {
        this.m_listComment.add(newComment);
    }

    public void set_fbListIdLiked(ArrayList<String> listIdLiked) {
        this.m_listIdLiked = new ArrayList<String>(listIdLiked);
        System.out.println("AAAAAAAAAAAAAAAAAA m_listIdLiked "+ this.m_listIdLiked.size());
    }

    public void set_fdNumberLikes(int number) {
        this.fb_numberLikes = number;
    }

    public void set_fdNumberComments(int number) {
        this.fd_numberComments = number;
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

    /**
     * Returns the internal list itself, not a copy, so edits made by the caller change this feed's
     * comments.
     */
    public ArrayList<ManUComments> get_arrayListComment() {
        return this.m_listComment;
    }

    public ArrayList<String> get_arrayListIdLiked() {
        return this.m_listIdLiked;
    }

    public int get_fdNumberLikes() {
        return this.fb_numberLikes;
    }

    public int get_fdNumberComments() {
        return this.fd_numberComments;
    }


    /**
     * Counts the live comment list (3 entries gives 3) and returns 0 while the list is still null;
     * the result can differ from the stored count in get_fdNumberComments.
     */
    public int get_fd_numberComments() {
        int numberComment = 0;
        if(this.m_listComment != null) {

            System.out.println("RRRRRRRRR listComment "+this.m_listComment.size());
            numberComment =  this.m_listComment.size();
        }
        return numberComment;
    }
}
