/*
 * Holds one comment as plain strings: an id, the message text, a creation date, and the id and
 * name of the user who wrote it. It implements Serializable, so instances can be written out with
 * standard Java serialization, and ManUFeed keeps lists of them.
 */
package com.garbevan.aboutarsenal;

public class ManUComments implements java.io.Serializable {

    private String cm_id;
    private String cm_message;
    private String cm_createDate;
    private String cm_idUserComment;
    private String cm_nameUserComment;

    public void ManUComments(){
    }

    /**
     * Fills id, message and create date in one call; the two user fields keep whatever value they
     * had, which is null on a fresh object.
     */
    public void ManUComments(String id, String message, String createDate) {
        this.cm_id = id;
        this.cm_message = message;
        this.cm_createDate = createDate;
    }

    public String get_cmID() {
        return cm_id;
    }

    public String get_cmMessage() {
        return cm_message;
    }

    public String get_cmCreateDate() {
        return cm_createDate;
    }

    public String get_cmIdUserComment() {
        return cm_idUserComment;
    }

    public String get_cmNameUserComment() {
        return cm_nameUserComment;
    }


    public void set_cmID(String id) {
        this.cm_id = id;
    }

    public void set_cmMessage(String message) {
        this.cm_message = message;
    }

    public void set_cmCreateDate(String createDate) {
        this.cm_createDate = createDate;
    }

    public void set_cmIdUserComment(String idUser) {
        this.cm_idUserComment = idUser;
    }

    public void set_cmNameUserComment(String nameUser) {
        this.cm_nameUserComment = nameUser;
    }

}
