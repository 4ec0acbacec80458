package com.tencent.monet;

import com.tencent.monet.protocol.TPMonetProtocol;

import java.util.Map;

/**
 * Entry point for applying a post-processing protocol and its arguments to player frames.
 */
public interface ITPMonetPlayerProcess {

    /**
     * Init process center
     * @return 12000000 on success, otherwise an error code
     */
    int init();

    /**
     * Set the protocol of players to take effect immediately
     * @param protocol protocol refer {@link com.tencent.monet.protocol.TPMonetProtocol.NetDef}.
     */
    void setProtocol(TPMonetProtocol.NetDef protocol);

    /**
     * Set player parameters to take effect in real time.
     * The given parameters cover the current parameters with the same key.
     * @param args key-values common protocol parameters
     */
    void setArguments(Map<String, TPMonetProtocol.Argument> args);
}
