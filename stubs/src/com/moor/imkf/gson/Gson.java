// Replaces com.moor.imkf.gson.Gson (the Gson copy inside the 7moor chat SDK). Working
// replacement: hands on to com.google.gson.Gson.
package com.moor.imkf.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
