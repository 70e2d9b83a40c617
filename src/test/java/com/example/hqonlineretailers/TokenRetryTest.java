/*
 * Drives the expired-token path of signed-in calls. The first test signs one account in twice so
 * the first token is superseded. It checks that a plain getUserIndex call fails with "过期的token".
 * It then stores a wrong password so the re-sign-in inside TokenRetryObservable fails, and checks
 * that the same error reaches the subscriber. The second test feeds TokenInterceptor two made-up
 * 200 answers that carry no code, and checks each still arrives with status 200.
 */
package com.example.hqonlineretailers;

import com.example.hqonlineretailers.Base.TokenRetryObservable;
import com.example.hqonlineretailers.Bean.HttpPostBean;
import com.example.hqonlineretailers.Bean.ModularHomeBean.UserIndexBean;
import com.example.hqonlineretailers.Http.DataManager;
import com.example.hqonlineretailers.Http.TokenInterceptor;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The expired-token rule under every signed-in call: TokenInterceptor turns 10003-10005 into
 * "过期的token", passes other answers on, and TokenRetryObservable hands that error on when signing
 * in again fails.
 */
public class TokenRetryTest extends AppTestBase {

    @Test
    public void supersededTokenFailsAndTheRetryGivesUpWhenTheStoredAccountCannotSignIn() {
        final DataManager dataManager = new DataManager();
        HttpPostBean.PhoneLoginPostBean post = new HttpPostBean.PhoneLoginPostBean();
        post.setPhone(CONSUMER);
        post.setPassword(PASSWORD);
        // Keeps the first sign-in's token as the current one. The second sign-in just below
        // supersedes it, which the server is expected to report with one of the expired-token
        // codes.
        Constants.USER_TOKEN = dataManager.getPhoneLogin(post).toBlocking().first().getData().getToken();
        // The same account signs in elsewhere.
        dataManager.getPhoneLogin(post).toBlocking().first();
        // toBlocking().first() rethrows the Observable's error, so the interceptor's failure
        // surfaces here as an exception whose message is checked. Reaching fail means the stale
        // token was answered normally.
        try {
            dataManager.getUserIndex().toBlocking().first();
            fail("a superseded token was accepted");
        } catch (RuntimeException e) {
            assertEquals("过期的token", e.getMessage());
        }

        // The retry is expected to sign in again from these stored details. The account is right
        // but the password is not, so signing in fails and there is no fresh token to repeat the
        // call with.
        Constants.USER_NAME = CONSUMER;
        Constants.USER_PW = "changed elsewhere";
        // One-slot array, so the error lambda, which may capture only effectively final locals,
        // can hand the error back to the test thread.
        final Throwable[] error = new Throwable[1];
        // The supplier builds a fresh getUserIndex call for the retry to run after signing in
        // again. Any answer fails the test, and the error is recorded.
        new TokenRetryObservable<>(dataManager.getUserIndex()).withTokenRetry(
                new TokenRetryObservable.ObservableSupplier<UserIndexBean>() {
                    @Override
                    public Observable<UserIndexBean> get() {
                        return dataManager.getUserIndex();
                    }
                }).subscribe(bean -> fail("answered without a valid token"), e -> error[0] = e);
        // subscribe does not block, so the test polls until the error callback has run.
        waitUntil("the retry to give up", () -> error[0] != null);
        assertEquals("过期的token", error[0].getMessage());
    }

    @Test
    public void answersWithoutACodePassThroughTheInterceptor() throws Exception {
        // Two bodies without a code: a JSON object holding only errMsg, and an empty body of
        // unknown length (-1).
        for (ResponseBody body : new ResponseBody[]{
                ResponseBody.create(MediaType.parse("application/json"), "{\"errMsg\":\"x\"}"),
                ResponseBody.create(MediaType.parse("application/json"), -1, new Buffer())}) {
            // TokenInterceptor is added first, so it sees what the second interceptor returns.
            // That one answers every request itself with 200 and the body, so nothing reaches the
            // server at server.url().
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor())
                    .addInterceptor(chain -> new Response.Builder().request(chain.request())
                            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build())
                    .build();
            Response response = client.newCall(new Request.Builder().url(server.url()).build()).execute();
            // A 200 shows the interceptor neither threw nor changed the status for an answer
            // lacking a code.
            assertEquals(200, response.code());
        }
    }
}
