/*
 * Defines the client-side gRPC binding for the service registered as rpc.GrpcService: twelve
 * method descriptors and an async stub. Each descriptor is built lazily by a private getter that
 * uses double-checked locking on a volatile cache field. The deprecated public static fields call
 * those getters during class initialization, so every descriptor exists once the class has loaded.
 * A caller gets a ScriptServiceStub from newStub with its own Channel. The stub's only RPC,
 * getScreenSize, opens a call on that channel with the GetScreenSize descriptor and the stub's
 * CallOptions, and hands the reply to a StreamObserver; the other descriptors are reachable only
 * through the public fields.
 */
package app.script;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

/**
 * Holds no instance state; every member is static, so each descriptor is shared by every stub and
 * every thread in the process.
 */
public final class ScriptServiceGrpc {

    /**
     * Private so the class is used only through its static members and the nested stub.
     */
    private ScriptServiceGrpc() {
    }

    /**
     * generateFullMethodName joins this with a slash, so the screen-size call goes out as
     * rpc.GrpcService/GetScreenSize and the server must register that exact path. Being a constant
     * String initialized from a literal, it is set before any static initializer runs, so the
     * getters called from the field initializers below never see it null.
     */
    private static final String SERVICE_NAME = "rpc.GrpcService";

    /**
     * Read without the lock and written under it; volatile makes a descriptor written by one
     * thread fully visible to threads that read it outside the lock. It has no initializer and
     * sits above the field that fills it; an explicit initializer placed below that field would
     * run after the getter and reset it to null.
     */
    private static volatile MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> runScriptCache;

    /**
     * Set during class initialization from the getter, so it is the same object stored in
     * runScriptCache and returned by getRunScriptMethod afterwards.
     */
    @Deprecated
    public static final MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> runScriptMethod = getRunScriptMethod();


    /**
     * RunScriptAsync uses the same request and reply types as RunScript, so only the method name
     * tells the two calls apart on the wire.
     */
    private static volatile MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> runScriptAsyncCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> runScriptAsyncMethod = getRunScriptAsyncMethod();

    /**
     * Holds the Logs descriptor, the one server-streaming method here: a call on it can yield many
     * ScriptReply messages for one EmptyRequest.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> logsCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> logsMethod = getLogsMethod();

    /**
     * Holds the GetScreenshot descriptor, the only method that uses ScreenshotRequest and
     * ScreenshotReply.
     */
    private static volatile MethodDescriptor<ScriptProto.ScreenshotRequest, ScriptProto.ScreenshotReply> screenshotCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.ScreenshotRequest, ScriptProto.ScreenshotReply> screenshotMethod = getScreenshotMethod();

    /**
     * Holds the descriptor that the stub's getScreenSize reads on every call.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScreenSizeReply> screenSizeCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScreenSizeReply> screenSizeMethod = getScreenSizeMethod();

    /**
     * Holds the GetStoragePath descriptor, which takes an EmptyRequest and answers with a
     * ScriptReply.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> storagePathCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> storagePathMethod = getStoragePathMethod();

    /**
     * TapDown, MoveTo and TapUp all send a TouchRequest and a ScriptReply back, and differ only in
     * the method name.
     */
    private static volatile MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> tapDownCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> tapDownMethod = getTapDownMethod();

    /**
     * Holds the MoveTo descriptor, built the same way as tapDownCache apart from the name.
     */
    private static volatile MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> moveToCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> moveToMethod = getMoveToMethod();

    /**
     * Holds the TapUp descriptor, built the same way as tapDownCache apart from the name.
     */
    private static volatile MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> tapUpCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> tapUpMethod = getTapUpMethod();

    /**
     * Pause, Resume and Reset each take an EmptyRequest and return a ScriptReply.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> pauseCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> pauseMethod = getPauseMethod();

    /**
     * Holds the Resume descriptor; it is filled in the same class initialization pass as
     * pauseCache.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> resumeCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> resumeMethod = getResumeMethod();

    /**
     * Holds the Reset descriptor; its public field is the last one initialized.
     */
    private static volatile MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> resetCache;

    @Deprecated
    public static final MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> resetMethod = getResetMethod();

    /**
     * Creates a new async stub for the service
     */
    public static ScriptServiceStub newStub(Channel channel) {
        // Each call makes a fresh stub with default CallOptions. The stub does not own the
        // channel, so the caller keeps it open and shuts it down.
        return new ScriptServiceStub(channel);
    }


    /**
     * Stubs are immutable: AbstractStub's with-methods, such as withDeadlineAfter, return copies
     * with changed CallOptions and leave this one as it is.
     */
    public static final class ScriptServiceStub extends AbstractStub<ScriptServiceStub> {
        /**
         * Starts from the default CallOptions; only newStub reaches this constructor.
         */
        private ScriptServiceStub(Channel channel) {
            super(channel);
        }

        /**
         * Used by build to carry the changed CallOptions into the copy.
         */
        private ScriptServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this whenever it derives a copy. Returning this exact subclass keeps
         * getScreenSize available on stubs made with a deadline or other options.
         */
        @Override
        protected ScriptServiceStub build(Channel channel, CallOptions callOptions) {
            return new ScriptServiceStub(channel, callOptions);
        }

        /**
         * Returns at once without waiting for the server. The observer then gets one onNext with
         * the ScreenSizeReply followed by onCompleted, or a single onError, on a gRPC thread.
         */
        public void getScreenSize(ScriptProto.EmptyRequest emptyRequest, StreamObserver<ScriptProto.ScreenSizeReply> screenSizeObserver) {
            // A new ClientCall is opened on each invocation with this stub's CallOptions, so a
            // deadline set on the stub applies to this call. asyncUnaryCall sends the one request
            // and then half-closes.
            ClientCalls.asyncUnaryCall(getChannel().newCall(getScreenSizeMethod(), getCallOptions()), emptyRequest, screenSizeObserver);
        }
    }

    /**
     * Builds the descriptor on first use. Trace: the first caller reads null, takes the lock,
     * reads null again and builds. A second thread that was blocked on the lock then reads
     * non-null at the inner check and returns that same object, so only one descriptor is built.
     */
    private static MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> getRunScriptMethod() {
        MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> getRunScriptMethod;
        // The unlocked read serves every call after the first. Copying into a local means the
        // volatile field is read at most once more.
        if ((getRunScriptMethod = runScriptCache) == null) {
            // One class-wide lock is shared by all twelve getters. They are only called during
            // class initialization and from stub calls, and none calls another, so the lock cannot
            // be taken in a nested way.
            synchronized (ScriptServiceGrpc.class) {
                // This check is needed because another thread may have built the descriptor while
                // this one waited for the lock; without it a second descriptor would replace the
                // first.
                if ((getRunScriptMethod = runScriptCache) == null) {
                    // The cache is assigned only after build returns, so a reader never sees a
                    // half-built descriptor. Each marshaller parses incoming bytes using the
                    // default instance as its prototype, and setSampledToLocalTracing(true) marks
                    // the method for gRPC's local trace sampling.
                    runScriptCache = getRunScriptMethod = MethodDescriptor.<ScriptProto.ScriptRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RunScript"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        // Not null here: either the first read found a descriptor or the locked branch stored one.
        return getRunScriptMethod;
    }

    /**
     * Same pattern as getRunScriptMethod under the name RunScriptAsync, which gives
     * rpc.GrpcService/RunScriptAsync.
     */
    private static MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> getRunScriptAsyncMethod() {
        MethodDescriptor<ScriptProto.ScriptRequest, ScriptProto.ScriptReply> getRunScriptAsyncMethod;
        if ((getRunScriptAsyncMethod = runScriptAsyncCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getRunScriptAsyncMethod = runScriptAsyncCache) == null) {
                    runScriptAsyncCache = getRunScriptAsyncMethod = MethodDescriptor.<ScriptProto.ScriptRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RunScriptAsync"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getRunScriptAsyncMethod;
    }

    /**
     * Differs from the other getters only in its SERVER_STREAMING type. A client of this method
     * needs a streaming call such as ClientCalls.asyncServerStreamingCall, because the reply is a
     * stream and not a single message.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getLogsMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getLogsMethod;
        if ((getLogsMethod = logsCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getLogsMethod = logsCache) == null) {
                    logsCache = getLogsMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Logs"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getLogsMethod;
    }

    /**
     * Builds rpc.GrpcService/GetScreenshot; the wire name carries a Get prefix that the cache
     * field name lacks.
     */
    private static MethodDescriptor<ScriptProto.ScreenshotRequest, ScriptProto.ScreenshotReply> getScreenshotMethod() {
        MethodDescriptor<ScriptProto.ScreenshotRequest, ScriptProto.ScreenshotReply> getScreenshotMethod;
        if ((getScreenshotMethod = screenshotCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getScreenshotMethod = screenshotCache) == null) {
                    screenshotCache = getScreenshotMethod = MethodDescriptor.<ScriptProto.ScreenshotRequest, ScriptProto.ScreenshotReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetScreenshot"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScreenshotRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScreenshotReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getScreenshotMethod;
    }

    /**
     * After class initialization this always takes the lock-free path, because screenSizeMethod
     * has already filled the cache before any stub can call it.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScreenSizeReply> getScreenSizeMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScreenSizeReply> getScreenSizeMethod;
        if ((getScreenSizeMethod = screenSizeCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getScreenSizeMethod = screenSizeCache) == null) {
                    screenSizeCache = getScreenSizeMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScreenSizeReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetScreenSize"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScreenSizeReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getScreenSizeMethod;
    }

    /**
     * Builds rpc.GrpcService/GetStoragePath with the EmptyRequest marshaller.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getStoragePathMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getStoragePathMethod;
        if ((getStoragePathMethod = storagePathCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getStoragePathMethod = storagePathCache) == null) {
                    storagePathCache = getStoragePathMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetStoragePath"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getStoragePathMethod;
    }

    /**
     * Builds rpc.GrpcService/TapDown; its TouchRequest marshaller is also built separately by the
     * MoveTo and TapUp getters.
     */
    private static MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getTapDownMethod() {
        MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getTapDownMethod;
        if ((getTapDownMethod = tapDownCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getTapDownMethod = tapDownCache) == null) {
                    tapDownCache = getTapDownMethod = MethodDescriptor.<ScriptProto.TouchRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "TapDown"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.TouchRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getTapDownMethod;
    }

    /**
     * Builds rpc.GrpcService/MoveTo with the same message types as TapDown.
     */
    private static MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getMoveToMethod() {
        MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getMoveToMethod;
        if ((getMoveToMethod = moveToCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getMoveToMethod = moveToCache) == null) {
                    moveToCache = getMoveToMethod = MethodDescriptor.<ScriptProto.TouchRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MoveTo"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.TouchRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getMoveToMethod;
    }

    /**
     * Builds rpc.GrpcService/TapUp with the same message types as TapDown.
     */
    private static MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getTapUpMethod() {
        MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> getTapUpMethod;
        if ((getTapUpMethod = tapUpCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getTapUpMethod = tapUpCache) == null) {
                    tapUpCache = getTapUpMethod = MethodDescriptor.<ScriptProto.TouchRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "TapUp"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.TouchRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getTapUpMethod;
    }

    /**
     * Builds rpc.GrpcService/Pause; the EmptyRequest marshaller carries no fields.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getPauseMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getPauseMethod;
        if ((getPauseMethod = pauseCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getPauseMethod = pauseCache) == null) {
                    pauseCache = getPauseMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Pause"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getPauseMethod;
    }

    /**
     * Builds rpc.GrpcService/Resume, following the same locking pattern.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getResumeMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getResumeMethod;
        if ((getResumeMethod = resumeCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getResumeMethod = resumeCache) == null) {
                    resumeCache = getResumeMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Resume"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getResumeMethod;
    }

    /**
     * Builds rpc.GrpcService/Reset, the last descriptor created during class initialization.
     */
    private static MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getResetMethod() {
        MethodDescriptor<ScriptProto.EmptyRequest, ScriptProto.ScriptReply> getResetMethod;
        if ((getResetMethod = resetCache) == null) {
            synchronized (ScriptServiceGrpc.class) {
                if ((getResetMethod = resetCache) == null) {
                    resetCache = getResetMethod = MethodDescriptor.<ScriptProto.EmptyRequest, ScriptProto.ScriptReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Reset"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ScriptProto.EmptyRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ScriptProto.ScriptReply.getDefaultInstance()))
                            .build();
                }
            }
        }
        // Once this first call returns during class initialization, all twelve caches are filled.
        return getResetMethod;
    }


}
