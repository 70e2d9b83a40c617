/*
 * Checks each response after the call returns and turns server-reported token-expiry codes into an
 * exception. intercept lets the request proceed unchanged and skips bodies with a non-identity
 * Content-Encoding. For the rest it buffers the whole body, picks its charset, and uses
 * isPlaintext to leave binary content alone before parsing the text into Envelope. The text is
 * read from a clone of the buffer, which leaves the original bytes in place, so Retrofit's
 * converter can still read the full body afterwards.
 */
package com.example.hqonlineretailers.Http;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;

import com.alibaba.fastjson.JSON;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public class TokenInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        ResponseBody responseBody=response.body();
        //获取response的body的内容
        long contentLength = responseBody.contentLength();
        // A compressed body, for example one with Content-Encoding gzip, is returned as received
        // without being read.
        if (!bodyEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            // UTF-8 is the fallback when the Content-Type is missing or names no charset.
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    return response;
                }
            }
            // contentLength is -1 when the length is unknown, so such bodies are still parsed;
            // only a declared length of zero or a binary prefix returns early.
            if (!isPlaintext(buffer)|| contentLength == 0) {
                return response;
            }

            String json = buffer.clone().readString(charset);

            //处理获取的json字符串，获取内部的code字段
            Envelope envelope = JSON.parseObject(json, Envelope.class);
            // Codes 10003, 10004 and 10005 are all treated as an expired token. Throwing a
            // RuntimeException here aborts the call, and the error reaches the subscriber instead
            // of a parsed response. An empty body or one without a code passes through.
            if (envelope != null && envelope.code != null && (envelope.code==10003||envelope.code==10004||envelope.code==10005)) {
                throw new RuntimeException("过期的token");
            }
        }
        return response;

    }
      //判断响应头是否包含"Content-Encoding"并且是否不等于"identity"
        private boolean bodyEncoded(Headers headers) {
            // Any letter case of identity counts as not encoded, so IDENTITY also returns false.
            String contentEncoding = headers.get("Content-Encoding");
            return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
        }

        /**
         * Samples at most the first 16 code points of the first 64 bytes, copied into prefix so
         * the caller's buffer stays unread. A code point that is an ISO control character but not
         * whitespace marks the body as binary. For example, a body starting with { passes, a NUL
         * byte fails, and tabs or newlines pass because they count as whitespace. An empty buffer
         * yields true.
         */
        static boolean isPlaintext(Buffer buffer) throws EOFException {
            try {
                Buffer prefix = new Buffer();
                long byteCount = buffer.size() < 64 ? buffer.size() : 64;
                buffer.copyTo(prefix, 0, byteCount);
                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        break;
                    }
                    int codePoint = prefix.readUtf8CodePoint();
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
                return true;
            } catch (EOFException e) {
                return false; // Truncated UTF-8 sequence.
            }
        }
    /**
     * Wrapper that fastjson fills through the setters; intercept reads only code, and an absent
     * code stays null because the field is an Integer.
     */
    public static class Envelope{
        private Integer code;
        private String errMsg;
        private Object data;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

}
