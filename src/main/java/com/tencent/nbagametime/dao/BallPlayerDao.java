/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.tencent.nbagametime.dao;

public class BallPlayerDao {
}
