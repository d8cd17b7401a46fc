/*
 * Declares an empty data-access class with no fields or methods.
 */
package com.ixlanor.botrip.dao;

public class LoginDao {

}
