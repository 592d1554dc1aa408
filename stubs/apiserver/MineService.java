// Stand-in API server (see ApiServer): my center (my applications, reminders, feedback, history).
package apiserver;

final class MineService {
    static void register() {
    }
}
