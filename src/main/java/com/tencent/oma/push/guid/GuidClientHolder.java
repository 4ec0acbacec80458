package com.tencent.oma.push.guid;

/**
 * Holds the one GuidClient, created when first asked for.
 */
final class GuidClientHolder {

    static final GuidClient instance = new GuidClient();

    private GuidClientHolder() {
    }
}
