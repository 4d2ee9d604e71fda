/*
 * Declares a client that sends request handles for Futures, where each handle carries its request
 * and callback and can execute them.
 */
package net;

import anet.channel.request.Request;

import java.util.concurrent.Future;

public interface RequestClient {


    Future send(RequestHandle handle);

    interface RequestHandle {


        Request getRequest();

        Future execute(Request request, Callback callback);

        Callback getCallback();
    }
}
