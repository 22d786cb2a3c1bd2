// Starts the backend stand-in (see BackendServer) on a loopback port until the process is stopped.
package backend;

import java.io.File;

public class Main {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendServer server = BackendServer.start(port, data);
        System.out.println("backend stand-in on " + server.address() + " (data: " + data + ")");
        Thread.currentThread().join();
    }
}
