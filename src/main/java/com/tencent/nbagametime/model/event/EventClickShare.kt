/*
 * Declares a class with no fields, so an instance carries nothing but its type and compares equal
 * only to itself.
 */
package com.tencent.nbagametime.model.event

class EventClickShare
