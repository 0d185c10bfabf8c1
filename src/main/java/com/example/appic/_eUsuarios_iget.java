package com.example.appic;

/**
 * Row object for the iGET user (IGET_USUARIO): local idinterno, API id, username, email and the
 * token the API gives for its requests.
 */
public class _eUsuarios_iget {
    private int idinterno, id;
    private String username, email, token;

    public _eUsuarios_iget(int idinterno, int id, String username, String email, String token) {
        this.idinterno = idinterno;
        this.id = id;
        this.username = username;
        this.email = email;
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}
