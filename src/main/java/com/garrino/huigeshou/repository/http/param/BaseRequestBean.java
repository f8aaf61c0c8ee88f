package com.garrino.huigeshou.repository.http.param;

/**
 * Base of every request bean; HttpApi posts the declared fields of the subclasses.
 */
public class BaseRequestBean {
}
