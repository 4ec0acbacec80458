/*
 * Carries a name, data and model, and forwards them to the model's native setData when run.
 */
package com.tencent.monet.core;

class TPMonetProcessModelRunnable implements Runnable {
    String name;
    TPMonetData data;
    TPMonetProcessModel model;

    @Override
    public void run() {
        model.nativeWrapper.setData(name, data);
    }
}
