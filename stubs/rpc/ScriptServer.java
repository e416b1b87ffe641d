/*
 * Serves twelve methods under rpc.GrpcService from descriptors built here with protobuf-lite
 * marshallers, answering from a fixed screen size, a storage folder and an in-memory log. Logged
 * calls append their reply text to the list under its own lock. Logs sends a copy of the lines,
 * and Reset empties the list.
 */
package rpc;

import app.script.ScriptProto;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A stand-in for the device's script server, rpc.GrpcService, so the client's calls can run here.
 * It runs no script and has no real screen: it keeps a log of what it is asked, a screen size and a
 * storage folder from its command line, and answers each of the twelve calls from those. It builds
 * its own method descriptors, so a wrong name or type on the client's side fails the call.
 *
 * <p>Usage: ScriptServer [port [width height [storage]]]; port 0 takes a free port.
 */
public final class ScriptServer {

    private static final String SERVICE_NAME = "rpc.GrpcService";

    private final int width;
    private final int height;
    private final Path storage;
    private final List<String> log = new ArrayList<>();

    private ScriptServer(int width, int height, Path storage) {
        this.width = width;
        this.height = height;
        this.storage = storage;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 50051;
        int width = args.length > 2 ? Integer.parseInt(args[1]) : 1080;
        int height = args.length > 2 ? Integer.parseInt(args[2]) : 1920;
        Path storage = Path.of(args.length > 3 ? args[3] : "storage");
        Server server = start(port, width, height, storage);
        System.out.println("rpc.GrpcService stand-in listening on port " + server.getPort());
        server.awaitTermination();
    }

    /**
     * Starts the server on the loopback address and returns it running; the caller shuts it down.
     */
    public static Server start(int port, int width, int height, Path storage) throws IOException {
        Files.createDirectories(storage);
        return NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .addService(new ScriptServer(width, height, storage).service())
                .build()
                .start();
    }

    private ServerServiceDefinition service() {
        ScriptProto.EmptyRequest empty = ScriptProto.EmptyRequest.getDefaultInstance();
        ScriptProto.ScriptRequest script = ScriptProto.ScriptRequest.getDefaultInstance();
        ScriptProto.TouchRequest touch = ScriptProto.TouchRequest.getDefaultInstance();
        ScriptProto.ScriptReply reply = ScriptProto.ScriptReply.getDefaultInstance();
        ServerServiceDefinition.Builder service = ServerServiceDefinition.builder(SERVICE_NAME);
        unary(service, "RunScript", script, reply, request -> logged("RunScript " + request.getScript()));
        unary(service, "RunScriptAsync", script, reply, request -> logged("RunScriptAsync " + request.getScript()));
        service.addMethod(method("Logs", MethodDescriptor.MethodType.SERVER_STREAMING, empty, reply),
                ServerCalls.asyncServerStreamingCall((request, observer) -> {
                    for (String line : lines()) {
                        observer.onNext(message(line));
                    }
                    observer.onCompleted();
                }));
        unary(service, "GetScreenshot", ScriptProto.ScreenshotRequest.getDefaultInstance(),
                ScriptProto.ScreenshotReply.getDefaultInstance(), request -> screenshot(request.getFormat()));
        unary(service, "GetScreenSize", empty, ScriptProto.ScreenSizeReply.getDefaultInstance(),
                request -> ScriptProto.ScreenSizeReply.newBuilder().setWidth(width).setHeight(height).build());
        unary(service, "GetStoragePath", empty, reply, request -> message(storage.toAbsolutePath().toString()));
        for (String phase : new String[] {"TapDown", "MoveTo", "TapUp"}) {
            unary(service, phase, touch, reply, request -> logged(phase + " " + request.getX() + "," + request.getY()));
        }
        unary(service, "Pause", empty, reply, request -> logged("paused"));
        unary(service, "Resume", empty, reply, request -> logged("running"));
        unary(service, "Reset", empty, reply, request -> {
            synchronized (log) {
                log.clear();
            }
            return message("reset");
        });
        return service.build();
    }

    private static <Q extends MessageLite, R extends MessageLite> void unary(ServerServiceDefinition.Builder service,
            String name, Q request, R reply, Function<Q, R> handler) {
        service.addMethod(method(name, MethodDescriptor.MethodType.UNARY, request, reply),
                ServerCalls.asyncUnaryCall((Q received, StreamObserver<R> observer) -> {
                    try {
                        observer.onNext(handler.apply(received));
                        observer.onCompleted();
                    } catch (StatusRuntimeException e) {
                        observer.onError(e);
                    }
                }));
    }

    private static <Q extends MessageLite, R extends MessageLite> MethodDescriptor<Q, R> method(String name,
            MethodDescriptor.MethodType type, Q request, R reply) {
        return MethodDescriptor.<Q, R>newBuilder()
                .setType(type)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, name))
                .setRequestMarshaller(ProtoLiteUtils.marshaller(request))
                .setResponseMarshaller(ProtoLiteUtils.marshaller(reply))
                .build();
    }

    private ScriptProto.ScriptReply logged(String line) {
        synchronized (log) {
            log.add(line);
        }
        return message(line);
    }

    private List<String> lines() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static ScriptProto.ScriptReply message(String text) {
        return ScriptProto.ScriptReply.newBuilder().setMessage(text).build();
    }

    /**
     * A blank image of the screen's size, encoded by javax.imageio in the format asked for.
     */
    private ScriptProto.ScreenshotReply screenshot(String format) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB),
                    format.isEmpty() ? "png" : format, image)) {
                throw Status.INVALID_ARGUMENT.withDescription("no image writer for " + format).asRuntimeException();
            }
        } catch (IOException e) {
            throw Status.INTERNAL.withCause(e).asRuntimeException();
        }
        return ScriptProto.ScreenshotReply.newBuilder().setImage(ByteString.copyFrom(image.toByteArray())).build();
    }
}
