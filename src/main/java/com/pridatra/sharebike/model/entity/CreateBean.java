/*
 * Serializable type that declares no fields, so it holds no data.
 */
package com.pridatra.sharebike.model.entity;

import java.io.Serializable;

public class CreateBean implements Serializable {
}
