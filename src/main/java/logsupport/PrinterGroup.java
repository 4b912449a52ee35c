package logsupport;

import printing.LogPrinter;

/**
 * Hands each line to every printer of the group, in order.
 */
public final class PrinterGroup implements LogPrinter {
    public LogPrinter[] printers;

    @Override
    public void println(int priority, String tag, String msg) {
        LogPrinter[] printers = this.printers;
        if (printers == null) {
            return;
        }
        for (LogPrinter printer : printers) {
            printer.println(priority, tag, msg);
        }
    }
}
