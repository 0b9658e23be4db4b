package com.torronix.enterprise.app.rpc;

import com.google.common.reflect.TypeToken;

/**
 * One RPC call: served at {@code <basePath>/<path>} and called as {@code POST <base>/<basePath>/<path>}.
 * The request and response types are read from the subclass's type arguments, so an endpoint
 * class must fix both, e.g. {@code class SignInV1 extends RpcEndpoint<SignInRequest, SignInResponse>}.
 */
public abstract class RpcEndpoint<REQ, RES> {

    public final String basePath;
    public final String path;

    private final TypeToken<REQ> requestType;
    private final TypeToken<RES> responseType;

    @SuppressWarnings({"unchecked", "UnstableApiUsage"})
    protected RpcEndpoint(String basePath, String path) {
        this.basePath = trimSlashes(basePath);
        this.path = trimSlashes(path);
        TypeToken<?> self = TypeToken.of(getClass());
        this.requestType = (TypeToken<REQ>) self.resolveType(RpcEndpoint.class.getTypeParameters()[0]);
        this.responseType = (TypeToken<RES>) self.resolveType(RpcEndpoint.class.getTypeParameters()[1]);
    }

    public TypeToken<REQ> getRequestType() {
        return requestType;
    }

    public TypeToken<RES> getResponseType() {
        return responseType;
    }

    /**
     * basePath and path joined, without leading or trailing slash.
     */
    public String getFullPath() {
        return basePath + "/" + path;
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }

    @Override
    public String toString() {
        return getFullPath();
    }
}
