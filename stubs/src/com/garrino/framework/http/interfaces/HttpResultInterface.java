// Replaces the maker's HTTP library (com.garrino.framework.http) callback; working replacement.
// onSuccess gets the envelope's "data" as JSON text when code is 0; any other code, or a transport
// or parse failure, comes to onFailed. Called on the main thread.
package com.garrino.framework.http.interfaces;

import com.garrino.framework.http.okhttp.HttpError;

public interface HttpResultInterface {
    void onSuccess(String result);

    void onFailed(HttpError error);
}
