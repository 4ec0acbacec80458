/*
 * Empty package-private class declaring no fields or methods.
 */
package com.tencent.qqlive.mediaad.controller;

class QAdBaseController {
}
