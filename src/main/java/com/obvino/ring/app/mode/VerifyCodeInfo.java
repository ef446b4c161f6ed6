/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.obvino.ring.app.mode;

public class VerifyCodeInfo {
}
