// Replaces OkGo 3.x (com.lzy.okgo.OkGo). Working replacement over OkHttp 3: GET requests whose
// callbacks run on the main thread. Only the members this project calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
