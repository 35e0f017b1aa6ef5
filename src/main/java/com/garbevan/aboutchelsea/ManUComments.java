/*
 * Holds one comment as plain strings: its id, message and creation date, plus the id and name of
 * the user who wrote it, each read and written through a matching getter and setter. The class is
 * Serializable, so instances can travel as serialized objects. No value is checked or converted,
 * and a field that is never set stays null.
 */
package com.garbevan.aboutchelsea;

public class ManUComments implements java.io.Serializable {
    private String  cm_id;
    private String  cm_createDate;
    private String  cm_message;
    /**
     * The two user fields are filled only by their own setters.
     */
    private String  cm_idUserComment;
    private String  cm_nameUserComment;

    public void ManUComments(){

        }

    public void ManUComments(String id, String message, String create_date) {
        this.cm_id = id;
        this.cm_message=message;
        this.cm_createDate = create_date;
    }

    public String get_cmID() {
        return this.cm_id;
    }
    public String get_cmMessage(){
        return this.cm_message;
    }
    public String get_cmCreateDate(){
        return this.cm_createDate;
    }
    public String get_cmIdUserComment(){
        return this.cm_idUserComment;
    }
    public String get_cmNameUserComment(){
        return this.cm_nameUserComment;
    }

    public void set_cmID (String id){
        this.cm_id = id;
    }
    public void set_cmMessage(String message){
        this.cm_message = message;
    }
    public void set_cmCreateDate(String create_date){
        this.cm_createDate = create_date;
    }
    public void set_cmIdUserComment (String id_user_comment){
        this.cm_idUserComment = id_user_comment;
    }
    public void set_cmNameUserComment (String name_user_comment){
        this.cm_nameUserComment = name_user_comment;
    }
}
