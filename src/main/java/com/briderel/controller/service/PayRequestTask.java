/*
 * The task captures the owner's generation when it is built, so a release between construction and
 * reply makes owner.accept reject the result. Only a reply that accept passes reaches
 * PayRequest.deliver; failures are reported inside accept.
 */
package com.briderel.controller.service;

import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

/**
 * 支付类服务的一次请求：在后台线程发出 HTTP 请求，再回到主线程把结果交给服务分发。
 * 具体发哪个接口由 {@link PayRequest#send()} 决定。
 */
class PayRequestTask implements Runnable {
    final PayServiceBase<?> owner;
    final PayRequest request;
    final String requestCode;
    final int generation;

    PayRequestTask(PayServiceBase<?> owner, PayRequest request, String requestCode) {
        this.owner = owner;
        this.request = request;
        this.requestCode = requestCode;
        // Read on the constructing thread, before the task is queued.
        this.generation = owner.currentGeneration();
    }

    @Override
    public void run() {
        ReturnBean parsed = null;
        try {
            parsed = JsonUtils.fromJson(request.send(), ReturnBean.class);
        } catch (Exception e) {
            // Network and parse exceptions are only printed. parsed stays null, and accept then
            // reports it to error listeners with an empty code and message.
            e.printStackTrace();
        }
        // Copied into a final local so the main-thread runnable can capture it.
        final ReturnBean returnBean = parsed;
        owner.postResult(new Runnable() {
            @Override
            public void run() {
                if (owner.accept(returnBean, requestCode, generation)) {
                    request.deliver(returnBean, requestCode);
                }
            }
        });
    }

    /** 一种请求：发送（返回响应正文）和成功结果交给哪个回调方法. */
    interface PayRequest {
        String send();

        void deliver(ReturnBean returnBean, String requestCode);
    }
}
