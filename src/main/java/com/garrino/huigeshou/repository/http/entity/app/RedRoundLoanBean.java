/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class RedRoundLoanBean {
}
