package com.dranora.smartbank.model;

import java.io.Serializable;

/**
 * The customer-service contact the server sends with every login answer: phone and e-mail.
 */
public class ServiceClient implements Serializable {

    public String tel;
    public String email;

    public ServiceClient(String tel, String email) {
        this.tel = tel;
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }
}
