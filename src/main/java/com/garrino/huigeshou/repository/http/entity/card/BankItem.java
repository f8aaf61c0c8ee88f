/*
 * Plain holder for one bank card entry: an int card_id with name, info and url strings, each
 * behind a get/set pair. Nothing is validated, so an unset card_id reads 0 and unset strings read
 * null.
 */
package com.garrino.huigeshou.repository.http.entity.card;

public class BankItem {

    private int card_id;
    private String bank_name;
    private String bank_info;
    private String url;

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_info() {
        return bank_info;
    }

    public void setBank_info(String bank_info) {
        this.bank_info = bank_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
