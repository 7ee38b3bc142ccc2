/*
 * Serializable wrapper around a raw, untyped List, so any element type can be stored and callers
 * must cast what they read.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;
import java.util.List;

public class AccountStatementPdfResponse implements Serializable {

    public static final long serialVersionUID = 1581395374639282796L;

    public List listAccountStatement;

    public List getListAccountStatement() {
        return listAccountStatement;
    }

    public void setListAccountStatement(List listAccountStatement) {
        this.listAccountStatement = listAccountStatement;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public AccountStatementPdfResponse(List listAccountStatement) {
        super();
        this.listAccountStatement = listAccountStatement;
    }

    public AccountStatementPdfResponse() {
        super();
    }

}
