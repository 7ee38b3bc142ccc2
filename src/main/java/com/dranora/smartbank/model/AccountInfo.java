/*
 * Serializable holder for user-level values such as login, pseudo, a response code, counters and
 * contact strings, plus a nested Adviser, with accessors for every field and a MessageFormatter
 * based toString. Adviser also implements Serializable, so an AccountInfo can be serialized
 * together with its adviser; a non-serializable type in that field would make Java serialization
 * throw NotSerializableException. toString shows all thirteen fields, with strings quoted and
 * numbers and the adviser unquoted.
 */
package com.dranora.smartbank.model;

import app.util.text.format.MessageFormatter;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    /**
     * Serialization version marker; changing it breaks reading back previously serialized
     * AccountInfo data.
     */
    public static final long serialVersionUID = 194883860251520468L;
    /**
     * Nested object that toString writes through the adviser's own toString; if left null, it
     * appears as the word null.
     */
    public Adviser adviser;
    public String image;
    public String licenceActivationMessage;
    public String login;
    public int nbBanFail;
    public String pseudo;
    /**
     * Integer values such as responseCode, nbBanFail and virAutorise are stored as given; this
     * class assigns them no meaning or range.
     */
    public int responseCode;
    public long timeDisconnect;
    public String userLoginKey;
    public String sogeSmartEmail;
    public String sogeSmartNumeroTel;
    public String userNumTel;
    public int virAutorise;

    public Adviser getAdviser() {
        return adviser;
    }

    public String getImage() {
        return image;
    }

    public String getLicenceActivationMessage() {
        return licenceActivationMessage;
    }

    public String getLogin() {
        return login;
    }

    public int getNbBanFail() {
        return nbBanFail;
    }

    public String getPseudo() {
        return pseudo;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getSogeSmartEmail() {
        return sogeSmartEmail;
    }

    public String getSogeSmartNumeroTel() {
        return sogeSmartNumeroTel;
    }

    public long getTimeDisconnect() {
        return timeDisconnect;
    }

    public String getUserLoginKey() {
        return userLoginKey;
    }

    public String getUserNumTel() {
        return userNumTel;
    }

    public int getVirAutorise() {
        return virAutorise;
    }

    public void setAdviser(Adviser adviser) {
        this.adviser = adviser;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLicenceActivationMessage(String licenceActivationMessage) {
        this.licenceActivationMessage = licenceActivationMessage;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setNbBanFail(int nbBanFail) {
        this.nbBanFail = nbBanFail;
    }

    public void setPseudo(String pseudo) {
        this.pseudo = pseudo;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSogeSmartEmail(String sogeSmartEmail) {
        this.sogeSmartEmail = sogeSmartEmail;
    }

    public void setSogeSmartNumeroTel(String sogeSmartNumeroTel) {
        this.sogeSmartNumeroTel = sogeSmartNumeroTel;
    }

    public void setTimeDisconnect(long timeDisconnect) {
        this.timeDisconnect = timeDisconnect;
    }

    public void setUserLoginKey(String userLoginKey) {
        this.userLoginKey = userLoginKey;
    }

    public void setUserNumTel(String userNumTel) {
        this.userNumTel = userNumTel;
    }

    public void setVirAutorise(int virAutorise) {
        this.virAutorise = virAutorise;
    }

    @Override
    public String toString() {
        // The text begins with userLoginKey and follows its own order. Each appendField call
        // receives the label that introduces the next field, so the calls must stay in sequence or
        // labels end up beside the wrong values.
        StringBuilder builder = MessageFormatter.startBuilder("AccountInfo{userLoginKey='");
        MessageFormatter.appendField(builder, this.userLoginKey, '\'', ", image='");
        MessageFormatter.appendField(builder, this.image, '\'', ", pseudo='");
        MessageFormatter.appendField(builder, this.pseudo, '\'', ", login='");
        MessageFormatter.appendField(builder, this.login, '\'', ", responseCode=");
        builder.append(this.responseCode);
        builder.append(", adviser=");
        // StringBuilder.append of an object uses String.valueOf, so this delegates to
        // Adviser.toString, e.g. adviser=Adviser [adviserName=..., adviserPhone=...,
        // adviserEmail=...], and writes null when no adviser is set.
        builder.append(this.adviser);
        builder.append(", timeDisconnect=");
        builder.append(this.timeDisconnect);
        builder.append(", nbBanFail=");
        builder.append(this.nbBanFail);
        builder.append(", virAutorise=");
        builder.append(this.virAutorise);
        builder.append(", userNumTel='");
        MessageFormatter.appendField(builder, this.userNumTel, '\'', ", sogeSmartEmail='");
        MessageFormatter.appendField(builder, this.sogeSmartEmail, '\'', ", sogeSmartNumeroTel='");
        MessageFormatter.appendField(builder, this.sogeSmartNumeroTel, '\'', ", licenceActivationMessage='");
        return MessageFormatter.appendFieldEnd(builder, this.licenceActivationMessage, '\'', '}');
    }

}
