// Replaces the maker's HTTP library (com.garrino.framework.http) callback; working replacement.
// onSuccess gets the whole response body whatever its code; onFailed only on transport failure.
// Called on the main thread.
package com.garrino.framework.http.interfaces;

import com.garrino.framework.http.okhttp.HttpError;

public interface HttpResultZhuanjiInterface {
    void onSuccess(String result);

    void onFailed(HttpError error);
}
