package com.ixlanor.botrip.biz;

/**
 * 
 * 登录业务逻辑层.
 * 
 */
public class LoginBiz {
}
