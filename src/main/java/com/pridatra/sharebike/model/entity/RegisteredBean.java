/*
 * Serializable type that declares no fields or methods.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class RegisteredBean implements Serializable {
}
