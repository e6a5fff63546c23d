package cpw.mods.fml.common.network.simpleimpl;

/** Substituto (stand-in) do FML: trata a mensagem do lado que a recebe. */
public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {

    REPLY onMessage(REQ message, MessageContext ctx);
}
