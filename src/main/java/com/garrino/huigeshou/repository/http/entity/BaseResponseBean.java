package com.garrino.huigeshou.repository.http.entity;

/**
 * Base of the beans parsed from the data part of an answer.
 */
public class BaseResponseBean {
}
