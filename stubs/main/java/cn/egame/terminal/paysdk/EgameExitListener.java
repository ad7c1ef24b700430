// Stand-in for the egame billing SDK's exit dialog callback (cn.egame.terminal.paysdk).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
