package com.garbevan.aboutmanunited;

/**
 * One comment on a feed post. The fields are plain strings, null until set.
 */
public class ManUComments implements java.io.Serializable {
    private String cm_createDate; //Date create comment
    private String cm_id; //id of comment
    private String cm_idUserComment; //id of user comment
    private String cm_nameUserComment; // name of user comment
    private String cm_message; // message comment


    public void ManUComments() {

    }

    /**
     * It has a void return type, so it is an ordinary method, not a constructor. new
     * ManUComments() leaves every field null.
     */
    public void ManUComments(String id, String message, String createDate) {
        cm_id = id;
        cm_message = message;
        cm_createDate = createDate;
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
        cm_id = id;
    }

    public void set_cmMessage(String message) {
        cm_message = message;
    }

    public void set_cmCreateDate(String createDate) {
        cm_createDate = createDate;
    }

    public void set_cmIdUserComment(String idUser) {
        cm_idUserComment = idUser;
    }

    public void set_cmNameUserComment(String nameUser) {
        cm_nameUserComment = nameUser;
    }
}
