// Stand-in for com.m7.imkfsdk.chat.PeerDialog (7moor chat UI module): a plain DialogFragment
// that lists the "Peers" argument (List<Peer>) and opens ChatActivity with the chosen "PeerId".
package com.m7.imkfsdk.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public class PeerDialog extends DialogFragment {
    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Peer> peers = (List<Peer>) getArguments().getSerializable("Peers");
        String[] names = new String[peers.size()];
        for (int i = 0; i < names.length; i++) {
            Peer p = peers.get(i);
            names[i] = p.getName() != null ? p.getName() : p.getId();
        }
        return new AlertDialog.Builder(getActivity()).setTitle("选择客服")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("PeerId", peers.get(which).getId());
                        startActivity(intent);
                    }
                }).create();
    }
}
