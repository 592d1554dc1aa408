// Stand-in API server (see ApiServer): the bill host (HttpUrl.HOST_BILL, path /bill; register with ApiServer.bill).
package apiserver;

final class BillService {
    static void register() {
    }
}
