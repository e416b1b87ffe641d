/*
 * Asks the server for its screen size through the async stub, using a CompletableFuture to turn
 * the callback into a blocking wait. It then sends a tap-down and a tap-up at the screen's centre
 * and prints every line of the server's log stream. A failed call prints its status to standard
 * error, and the channel is shut down either way.
 */
package app.script;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Example: asks the server at host:port (the first argument) for its screen size, taps the centre
 * of that screen and prints the server's log.
 */
public final class ScriptServiceExample {

    public static void main(String[] args) throws InterruptedException {
        // With no argument the target is localhost:50051; usePlaintext makes the channel speak
        // HTTP/2 without TLS.
        ManagedChannel channel = ManagedChannelBuilder.forTarget(args.length > 0 ? args[0] : "localhost:50051")
                .usePlaintext()
                .build();
        try {
            CompletableFuture<ScriptProto.ScreenSizeReply> size = new CompletableFuture<>();
            // onNext completes the future and onError fails it, so size.get() below returns or
            // throws on whichever comes first.
            ScriptServiceGrpc.newStub(channel).getScreenSize(ScriptProto.EmptyRequest.getDefaultInstance(),
                    new StreamObserver<>() {
                        @Override
                        public void onNext(ScriptProto.ScreenSizeReply reply) {
                            size.complete(reply);
                        }

                        @Override
                        public void onError(Throwable t) {
                            size.completeExceptionally(t);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
            // A failed call arrives here as an ExecutionException wrapping the call's exception;
            // Status.fromThrowable in the catch searches the cause chain to recover its status.
            ScriptProto.ScreenSizeReply screen = size.get();
            System.out.println("screen: " + screen.getWidth() + "x" + screen.getHeight());

            // Integer division rounds odd sizes down: 1080x1920 gives 540,960, and a width of 721
            // gives x 360.
            ScriptProto.TouchRequest centre = ScriptProto.TouchRequest.newBuilder()
                    .setX(screen.getWidth() / 2)
                    .setY(screen.getHeight() / 2)
                    .build();
            System.out.println(ClientCalls.blockingUnaryCall(channel, ScriptServiceGrpc.tapDownMethod, CallOptions.DEFAULT, centre).getMessage());
            System.out.println(ClientCalls.blockingUnaryCall(channel, ScriptServiceGrpc.tapUpMethod, CallOptions.DEFAULT, centre).getMessage());

            System.out.println("log:");
            // forEachRemaining blocks until the server ends the stream; an error mid-stream is
            // thrown as a StatusRuntimeException and caught below.
            ClientCalls.blockingServerStreamingCall(channel, ScriptServiceGrpc.logsMethod, CallOptions.DEFAULT,
                    ScriptProto.EmptyRequest.getDefaultInstance()).forEachRemaining(line -> System.out.println(line.getMessage()));
        } catch (StatusRuntimeException | ExecutionException e) {
            Status status = Status.fromThrowable(e);
            System.err.println("call failed: " + status.getCode() + " " + status.getDescription());
        } finally {
            channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        }
    }
}
