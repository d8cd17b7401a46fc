/*
 * Empty model type with no fields or methods.
 */
package com.ixlanor.botrip.model;

public class LoginModel {
}
