/*
 * Exercises each method of the script service against a real server started on a free loopback
 * port. Every test gets a fresh server with a 720x1280 screen and a new temporary folder, so its
 * log starts empty. Most checks go through blocking unary calls with a ten-second deadline, and
 * log contents come from a fully drained Logs stream. The async path uses Recorder, which counts
 * what the stub's observer receives and lets the test thread wait for the call to end. Each test
 * closes both the channel and the server afterwards without waiting for them.
 */
package app.script;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import rpc.ScriptServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScriptServiceGrpcTest {

    private static final ScriptProto.EmptyRequest EMPTY = ScriptProto.EmptyRequest.getDefaultInstance();

    /**
     * JUnit supplies a new directory for each test and deletes it afterwards; the server creates
     * and reports it as its storage folder.
     */
    @TempDir
    Path storage;

    private Server server;
    private ManagedChannel channel;

    @BeforeEach
    void start() throws Exception {
        // Port 0 lets the system choose a free port; getPort returns the one actually bound, which
        // the channel then dials.
        server = ScriptServer.start(0, 720, 1280, storage);
        channel = channelTo(server.getPort());
    }

    @AfterEach
    void stop() {
        channel.shutdownNow();
        server.shutdownNow();
    }

    @Test
    void screenSizeReachesTheStubsObserverOnceOrFailsWithOneError() throws Exception {
        Recorder<ScriptProto.ScreenSizeReply> size = new Recorder<>();
        ScriptServiceGrpc.newStub(channel).getScreenSize(EMPTY, size);
        size.await();
        assertEquals(1, size.values.size());
        assertEquals(720, size.values.get(0).getWidth());
        assertEquals(1280, size.values.get(0).getHeight());
        assertTrue(size.completed);

        Recorder<ScriptProto.ScreenSizeReply> late = new Recorder<>();
        // A deadline of zero nanoseconds has already passed when the call starts, so the observer
        // should get only onError with DEADLINE_EXCEEDED and no value.
        ScriptServiceGrpc.newStub(channel).withDeadlineAfter(0, TimeUnit.NANOSECONDS).getScreenSize(EMPTY, late);
        late.await();
        assertEquals(Status.Code.DEADLINE_EXCEEDED, Status.fromThrowable(late.error).getCode());
        assertTrue(late.values.isEmpty());

        int closedPort;
        // Binding port 0 and closing the socket at once yields a port that is very likely unbound,
        // so connecting to it should fail with UNAVAILABLE.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ManagedChannel nowhere = channelTo(closedPort);
        Recorder<ScriptProto.ScreenSizeReply> unreachable = new Recorder<>();
        ScriptServiceGrpc.newStub(nowhere).getScreenSize(EMPTY, unreachable);
        unreachable.await();
        // The extra channel is closed only after the call has ended, so its shutdown cannot turn
        // the failure into a cancellation.
        nowhere.shutdownNow();
        assertEquals(Status.Code.UNAVAILABLE, Status.fromThrowable(unreachable.error).getCode());
        assertTrue(unreachable.values.isEmpty());

        ScriptProto.ScreenSizeReply blocking = call(ScriptServiceGrpc.screenSizeMethod, EMPTY);
        assertEquals(720, blocking.getWidth());
        assertEquals(1280, blocking.getHeight());
    }

    @Test
    void runScriptRepliesNameTheScript() {
        ScriptProto.ScriptRequest script = ScriptProto.ScriptRequest.newBuilder().setScript("open settings").build();
        assertTrue(call(ScriptServiceGrpc.runScriptMethod, script).getMessage().contains("open settings"));
        assertTrue(call(ScriptServiceGrpc.runScriptAsyncMethod, script).getMessage().contains("open settings"));
    }

    @Test
    void logsStreamTheLinesInOrder() {
        String first = call(ScriptServiceGrpc.runScriptMethod, ScriptProto.ScriptRequest.newBuilder().setScript("one").build()).getMessage();
        String second = call(ScriptServiceGrpc.pauseMethod, EMPTY).getMessage();
        // Each logged call replies with the exact line it appended, so the stream must hold the
        // replies in call order.
        assertEquals(List.of(first, second), logs());
    }

    @Test
    void screenshotDecodesToTheScreenSize() throws Exception {
        ScriptProto.ScreenshotReply reply = call(ScriptServiceGrpc.screenshotMethod,
                ScriptProto.ScreenshotRequest.newBuilder().setFormat("png").build());
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(reply.getImage().toByteArray()));
        assertEquals(720, image.getWidth());
        assertEquals(1280, image.getHeight());
    }

    @Test
    void storagePathIsTheServersFolder() {
        assertEquals(storage.toAbsolutePath().toString(), call(ScriptServiceGrpc.storagePathMethod, EMPTY).getMessage());
    }

    @Test
    void touchGestureNamesEachPhaseAndPointInOrder() {
        List<String> replies = List.of(
                touch(ScriptServiceGrpc.tapDownMethod, 10, 20),
                touch(ScriptServiceGrpc.moveToMethod, 30, 40),
                touch(ScriptServiceGrpc.tapUpMethod, 50, 60));
        assertTrue(replies.get(0).contains("TapDown") && replies.get(0).contains("10,20"), replies.get(0));
        assertTrue(replies.get(1).contains("MoveTo") && replies.get(1).contains("30,40"), replies.get(1));
        assertTrue(replies.get(2).contains("TapUp") && replies.get(2).contains("50,60"), replies.get(2));
        // Every touch is logged under the same text as its reply, so the log equals the three
        // replies in order.
        assertEquals(replies, logs());
    }

    @Test
    void pauseResumeAndResetControlTheServer() {
        assertEquals("paused", call(ScriptServiceGrpc.pauseMethod, EMPTY).getMessage());
        assertEquals("running", call(ScriptServiceGrpc.resumeMethod, EMPTY).getMessage());
        call(ScriptServiceGrpc.resetMethod, EMPTY);
        // Pause and Resume added two lines just before, so an empty log shows that Reset cleared
        // them all.
        assertTrue(logs().isEmpty());
    }

    private static ManagedChannel channelTo(int port) {
        return ManagedChannelBuilder.forAddress("localhost", port).usePlaintext().build();
    }

    private <Q, R> R call(MethodDescriptor<Q, R> method, Q request) {
        // The deadline makes a stalled server fail the test with DEADLINE_EXCEEDED instead of
        // hanging it; a failed call throws StatusRuntimeException.
        return ClientCalls.blockingUnaryCall(channel, method, CallOptions.DEFAULT.withDeadlineAfter(10, TimeUnit.SECONDS), request);
    }

    private String touch(MethodDescriptor<ScriptProto.TouchRequest, ScriptProto.ScriptReply> method, int x, int y) {
        return call(method, ScriptProto.TouchRequest.newBuilder().setX(x).setY(y).build()).getMessage();
    }

    private List<String> logs() {
        List<String> lines = new ArrayList<>();
        // No deadline is set here; the call blocks until the server completes the stream, and each
        // reply adds one line.
        ClientCalls.blockingServerStreamingCall(channel, ScriptServiceGrpc.logsMethod, CallOptions.DEFAULT, EMPTY)
                .forEachRemaining(reply -> lines.add(reply.getMessage()));
        return lines;
    }

    /**
     * Records what a call hands its observer.
     */
    private static final class Recorder<T> implements StreamObserver<T> {
        /**
         * Filled on a gRPC thread without locking; the test reads it after await, and countDown
         * happens-before a successful await returns, so the values are visible.
         */
        final List<T> values = new ArrayList<>();
        /**
         * A count of one means the first of onError or onCompleted releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile Throwable error;
        volatile boolean completed;

        @Override
        public void onNext(T value) {
            values.add(value);
        }

        @Override
        public void onError(Throwable t) {
            error = t;
            done.countDown();
        }

        @Override
        public void onCompleted() {
            completed = true;
            done.countDown();
        }

        void await() throws InterruptedException {
            // Fails the test if the call neither completes nor errors within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }
}
