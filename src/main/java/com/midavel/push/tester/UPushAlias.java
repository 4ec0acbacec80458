/*
 * Empty public class with no fields or methods.
 */
package com.midavel.push.tester;

public class UPushAlias {
}
