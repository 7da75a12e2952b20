package com.mivavik.nursing.data.db.model.questions;

import java.io.Serializable;

/**
 * A quiz question with four options a to d. attempted is "1" once answered, userTime holds the
 * seconds left when the quiz was left ("0" not started, "-1" out of time), usersAnsweres the
 * chosen option or "z" for none, and timer the seconds allowed for it.
 */
public class Quiz implements Serializable {

    private String id;
    private String categoryId;
    private String order;
    private String question;
    private String[] options;
    private String answer;
    private String timer;
    private String attempted;
    private String userTime;
    private String usersAnsweres;

    /**
     * The values in the column order of the quizzes table.
     */
    public Quiz(String[] v) {
        id = v[0];
        categoryId = v[1];
        order = v[2];
        question = v[3];
        options = new String[]{v[4], v[5], v[6], v[7]};
        answer = v[8];
        timer = v[9];
        attempted = v[10];
        userTime = v[11];
        usersAnsweres = v[12];
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getOrder() {
        return order;
    }

    public String getQuestion() {
        return question;
    }

    public String[] getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public String getTimer() {
        return timer;
    }

    public String getAttempted() {
        return attempted;
    }

    public void setAttempted(String attempted) {
        this.attempted = attempted;
    }

    public String getUserTime() {
        return userTime;
    }

    public String getUsersAnsweres() {
        return usersAnsweres;
    }

    public void setUsersAnsweres(String usersAnsweres) {
        this.usersAnsweres = usersAnsweres;
    }
}
