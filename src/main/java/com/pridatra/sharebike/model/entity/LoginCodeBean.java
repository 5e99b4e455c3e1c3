/*
 * Empty class with no fields, methods or supertype besides Object.
 */
package com.pridatra.sharebike.model.entity;

public class LoginCodeBean {
}
