/*
 * Holds one user's id, first name, last name and comment; the id field is private and is set only
 * by the four-argument constructor, which takes the id first.
 */
package com.pelsanix.android.badansaz.data;

public class UserDetail {

    public String uName;
    public String uLastName;
    public String uComment;
    private String id;

    public UserDetail() {

    }
    public UserDetail(String id , String uName,String uLastName,String uComment){

       this.uLastName = uLastName ;
        this.uComment = uComment;
        this.uName = uName;

        this.id = id;

    }
   public String getId(){return id;}

    public String getuName() {
        return uName;
    }

    public String getuLastName() {
        return uLastName;
    }

    public String getuComment() {
        return uComment;
    }
}
