/*
 * Root picocli command for the node executable. Run without a subcommand, it inspects the
 * arguments picocli could not match to choose between the hash and start commands, after a
 * deprecation warning on stderr. Explicit subcommands go straight to their own classes.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.enterprise.cli.CommandFailures;
import com.torronix.enterprise.cli.RootCommand;

import java.util.ArrayList;
import java.util.List;

import picocli.CommandLine;

/**
 * Note: executing without any command delegates to the 'start' command, except when '--hash-password' or '--hash-password-stdin' are provided,
 * in which case the 'hash' and 'hash -p -' commands are delegated to respectively.
 */
@CommandLine.Command(name = "build-cache-node",
        subcommands = {
                StartCommand.class,
                HashPasswordCommand.class,
                UiAccessCommand.class
        },
        description = "@|underline Note:|@ executing without any command delegates to the 'start' command, except when '--hash-password' or '--hash-password-stdin' are provided, in which case the 'hash' and 'hash -p -' commands are delegated to respectively. This behavior has been @|underline deprecated|@ and will be removed in a future version. Please use the 'start' or 'hash' commands directly.")
public class BuildCacheNodeCommand extends RootCommand {

    // Picocli puts every argument that matches no option or subcommand here, which is the only
    // input execute inspects.
    @CommandLine.Unmatched
    private List<String> unmatchedArgs = new ArrayList<>();


    @Override
    public void execute() throws Exception {
        // Both flags together are rejected as a usage error before anything is delegated.
        if (unmatchedArgs.contains("--hash-password") && unmatchedArgs.contains("--hash-password-stdin")) {
            throw CommandFailures.usageFailure("ERROR: Cannot use --hash-password and --hash-password-stdin at the same time");
        } else if (unmatchedArgs.contains("--hash-password")) {
            console.printError("WARNING: Delegating to 'hash' due to use of '--hash-password' - this behaviour has been deprecated and will be removed in a future release. Please use the 'hash' command directly.");
            // With no password file, the hash command prompts on the console and asks for
            // confirmation; any other unmatched arguments are ignored.
            new HashPasswordCommand().invokeWithoutArgs();
        } else if (unmatchedArgs.contains("--hash-password-stdin")) {
            console.printError("WARNING: Delegating to 'hash -p -' due to use of '--hash-password-stdin' - this behaviour has been deprecated and will be removed in a future release. Please use the 'hash' command directly.");
            // "-p -" makes the hash command read the password from STDIN, and it skips the
            // confirmation prompt.
            new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"});
        } else {
            console.printError("WARNING: Delegating to 'start' - this behaviour has been deprecated and will be removed in a future release. Please use the 'start' command directly.");
            // Neither hash flag is present here, so all unmatched arguments are forwarded
            // unchanged to start.
            new StartCommand(true).invokeWithArgs(unmatchedArgs.toArray(new String[0]));
        }
    }
}
