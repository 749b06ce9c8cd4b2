package vpn.share.wifi;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.stericson.RootTools.RootTools;
import com.stericson.RootTools.execution.CommandCapture;
import com.stericson.RootTools.execution.Shell;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class FixTetheringTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;

    public FixTetheringTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        List<String> interfaces = new ArrayList<String>();

        // Without root it returns false before changing anything.
        if (!RootTools.isRootAvailable())
            return false;
        try {

            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface netint : Collections.list(nets)) {
                // An interface is kept only if it is up and has at least one address, so
                // unconfigured interfaces get no forwarding rules.
                if (netint.isUp() && netint.getInetAddresses().hasMoreElements() && !netint.getName().equals("lo"))
                    interfaces.add(netint.getName());
            }

            Shell shell = RootTools.getShell(true);
            shell.add(new CommandCapture(0, "settings put global tether_dun_required 0"));
            // The flush comes first and removes existing filter rules before the NAT rule is
            // appended.
            shell.add(new CommandCapture(0, "iptables --flush\n", "iptables -A POSTROUTING -s 192.168.0.0/16 -j MASQUERADE -t nat\n"));

            // Each unordered pair is visited once, with one rule per direction. Three interfaces
            // give pairs (0,1), (0,2) and (1,2), which is six rules. Fewer than two interfaces add
            // none.
            for (int i = 0; i < interfaces.size() - 1; i++)
                for (int j = i + 1; j < interfaces.size(); j++) {
                    shell.add(new CommandCapture(0, "iptables -A FORWARD -j ACCEPT -i " + interfaces.get(i) + " -o " + interfaces.get(j), "iptables -A FORWARD -j ACCEPT -i " + interfaces.get(j) + " -o " + interfaces.get(i)));
                }

            if (RootTools.isBusyboxAvailable())
                shell.add(new CommandCapture(0, "sysctl -w net.ipv4.ip_forward=1"));

            // Polls every 100 ms until the shell is idle. Command exit codes are not checked, so
            // true only means the queue drained.
            while (shell.isExecuting || shell.isReading)
                Thread.sleep(100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TetheringFix", String.valueOf(e.getLocalizedMessage()));
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean fixed) {
        super.onPostExecute(fixed);
        if (context != null) {
            Toast.makeText(context, context.getString(fixed ? R.string.fixed : R.string.cant_fix), Toast.LENGTH_LONG).show();
        }
    }
}
